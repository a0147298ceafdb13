#!/usr/bin/env python3
"""Launches the real FTP server pyftpdlib (Debian package python3-pyftpdlib) for the pictures; not a stand-in.

Usage: ftp.py PORT DIR USER PASSWORD. Serves DIR on 127.0.0.1:PORT; USER/PASSWORD (the FTP settings) may
write, anonymous may read, as pictures are read back by URL under FTP_RESOURCE_PATH (ftp://127.0.0.1:2121/).
"""
import os, sys
from pyftpdlib.authorizers import DummyAuthorizer
from pyftpdlib.handlers import FTPHandler
from pyftpdlib.servers import FTPServer

port, root, user, password = sys.argv[1:5]
os.makedirs(root, exist_ok=True)
FTPHandler.authorizer = DummyAuthorizer()
FTPHandler.authorizer.add_user(user, password, root, perm='elradfmw')
FTPHandler.authorizer.add_anonymous(root)
FTPServer(('127.0.0.1', int(port)), FTPHandler).serve_forever()
